/*
 * Renders the campaign tab as a Jetpack Compose screen. CampaignRoute collects the view model's
 * state, paints the system bars white and passes the state to the stateless CampaignScreen.
 * CampaignScreen stacks an item from lambda1, a search box, and then either the campaign content
 * or an error view. The pickup row and the banner column each show three placeholder dummies while
 * their list is empty, and they ignore taps until real data arrives. Tapping an item hands its
 * link URL to the caller's callback, while the search box starts a deep-link intent itself.
 */
package com.taldato.app.ui.features.campaign

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberImagePainter
import com.taldato.app.BuildConfig
import com.taldato.app.R
import com.taldato.app.model.CampaignBanner
import com.taldato.app.model.Pickup
import com.taldato.app.model.core.AppStatus
import com.taldato.app.ui.features.error.ErrorContent
import com.taldato.app.ui.features.theme.FillColor
import com.taldato.app.ui.features.theme.LabelColor
import com.taldato.app.ui.util.TrackScreen
import com.taldato.app.ui.util.TrackScreenView
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.fade
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * The view model comes from Hilt by default, but modifier has no default and follows that
 * defaulted parameter, so callers pass modifier and the callbacks by name.
 */
@Composable
fun CampaignRoute(
  appStatus: AppStatus,
  viewModel: CampaignViewModel = hiltViewModel(),
  modifier: Modifier,
  onClickPickup: (url: String) -> Unit,
  onClickBrandBanner: (url: String) -> Unit,
  ) {
  // collectAsState makes each new uiState emission recompose the screen.
  val uiState by viewModel.uiState.collectAsState()
  // This runs on every recomposition of the route, so the bars are white whenever this screen is
  // composed.
  rememberSystemUiController().run {
    setSystemBarsColor(
      color = Color.White
    )
  }
  CampaignScreen(
    uiState = uiState,
    modifier = modifier,
    onClickPickup = onClickPickup,
    onClickBrandBanner = onClickBrandBanner
  )
}

@Composable
fun CampaignScreen(
  uiState: CampaignUiState,
  modifier: Modifier,
  onClickPickup: (url: String) -> Unit,
  onClickBrandBanner: (url: String) -> Unit,
) {
  // statusBarsPadding keeps the first item below the status bar, and the 24dp spacing separates
  // the list's items.
  LazyColumn(
    modifier = modifier
      .statusBarsPadding()
      .padding(top = 12.dp)
      .fillMaxWidth(),
    contentPadding = PaddingValues(bottom = 24.dp),
    verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
    item(content = lambda1)

    item {
      CampaignSearchBox()
    }

    item {
      // A null errorMessage selects the content. Any non-null message replaces both sections with
      // ErrorContent, and the search box above stays usable.
      when (uiState.errorMessage) {
        null -> CampaignContent(uiState, onClickPickup, onClickBrandBanner,)
        else -> ErrorContent(errorMessage = uiState.errorMessage,)
      }
    }
  }

  // This sits outside the LazyColumn, so it belongs to this composable's own composition and not
  // to a lazily composed item.
  TrackScreenView(screen = TrackScreen.Campaign)
}

@Composable
private fun CampaignContent(
  state: CampaignUiState,
  onClickPickup: (url: String) -> Unit,
  onClickBrandBanner: (url: String) -> Unit,
) {
  Column(
    verticalArrangement = Arrangement.spacedBy(32.dp),
    horizontalAlignment = Alignment.Start,
    ) {
    PickupSection(
      pickups = state.pickups,
      onClick = onClickPickup,
    )
    CampaignBannerSection(
      campaignBanners = state.campaignBanners,
      onClick = onClickBrandBanner,
    )
  }
}

@Composable
private fun PickupSection(
  pickups: List<Pickup>,
  onClick: (url: String) -> Unit,
  ) {
  // An empty list is the only loading signal, so an empty result also shows three placeholder
  // tiles.
  val isLoading = pickups.isEmpty()
  // Show placeholder items while nothing has been loaded yet
  val items = if (isLoading) List(3) { Pickup.DUMMY } else pickups

  LazyRow(
    contentPadding = PaddingValues(horizontal = 24.dp),
    horizontalArrangement = Arrangement.spacedBy(24.dp),
    ) {
    items(items) { pickup ->
      Column(
        modifier = Modifier
          .clickable {
            // While loading, the tiles are Pickup.DUMMY, so this guard keeps a dummy link from
            // reaching the caller.
            if (!isLoading) {
              onClick(pickup.linkUrl)
            }
          },
        horizontalAlignment = Alignment.Start,
        ) {
        // Each tile is 188dp wide and 125dp tall, and the fade placeholder covers the image until
        // loading ends.
        Image(
          painter = rememberImagePainter(pickup.imageUrl),
          contentDescription = null,
          modifier = Modifier
            .height(125.dp)
            .width(188.dp)
            .placeholder(
              visible = isLoading,
              highlight = PlaceholderHighlight.fade()
            ),
        )
        // The title shares the image's 188dp width, so long titles wrap under the picture instead
        // of widening the tile.
        Text(
          text = pickup.title,
          fontSize = 13.sp,
          modifier = Modifier
            .width(188.dp)
            .placeholder(
              visible = isLoading,
              highlight = PlaceholderHighlight.fade()
            ),
        )
      }
    }
  }
}

@Composable
private fun CampaignBannerSection(
  campaignBanners: List<CampaignBanner>,
  onClick: (url: String) -> Unit,
) {
  // Show placeholder banners while nothing has been loaded yet
  val banners = campaignBanners.ifEmpty { List(3) { CampaignBanner.DUMMY } }
  // This is derived from campaignBanners, not banners, because banners is never empty after
  // ifEmpty.
  val isLoading = campaignBanners.isEmpty()

  Column(
    modifier = Modifier
      .padding(horizontal = 24.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.Start,
    ) {
    // A plain forEach composes every banner eagerly, and the whole column lives inside one item of
    // the outer LazyColumn.
    banners.forEach { banner ->
      Image(
        painter = rememberImagePainter(banner.imageUrl),
        contentDescription = null,
        modifier = Modifier
          .fillMaxWidth()
          .height(130.dp)
          .placeholder(
            visible = isLoading,
            highlight = PlaceholderHighlight.fade()
          )
          .clickable {
            // This is the same guard as the pickups, so taps on CampaignBanner.DUMMY placeholders
            // do nothing.
            if (!isLoading) {
              onClick(banner.linkUrl)
            }
          },
        contentScale = ContentScale.Crop,
      )
    }
  }
}

/**
 * The campaign graph has no search callback, so the box opens search the way the site's search
 * links re-open in the app: through the app's URL scheme and the search graph's deep link.
 */
@Composable
fun CampaignSearchBox() {
  // The context is read during composition so the click lambda can start the activity later.
  val context = LocalContext.current
  // The modifier order matters. Clipping before background and clickable gives a pill-shaped fill
  // and ripple, and the final padding sits inside the clickable area, so the whole pill responds
  // to taps.
  Row(
    modifier = Modifier
      .padding(horizontal = 24.dp)
      .fillMaxWidth()
      .clip(CircleShape)
      .background(FillColor.Light.Quaternary)
      .clickable {
        context.startActivity(
          Intent(
            Intent.ACTION_VIEW,
            "${BuildConfig.APP_URL_SCHEME}://${BuildConfig.TALDATO_COM_HOST}/search/".toUri()
          )
        )
      }
      .padding(horizontal = 16.dp, vertical = 12.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Icon(
      painter = painterResource(id = R.drawable.ic_magnifying_glass),
      contentDescription = "Search",
      tint = LabelColor.Light.Teriary
    )
    Spacer(Modifier.width(8.dp))
    Text(text = "検索", fontSize = 15.sp, color = LabelColor.Light.Teriary)
  }
}
