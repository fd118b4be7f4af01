/*
 * Builds the two onboarding pages, location and notifications, from one shared layout. Each page
 * composable supplies an icon, a title and three checklist strings from resources to
 * OnboardingPage, which stacks them above a Next button wired to the caller's callback. The
 * location page passes its callback through unchanged. The notification page first serializes an
 * Onboarding value through the view model's repository adapter and saves it to preferences under
 * the "onboarding" key, and only then calls the caller's navigation. The checklist rows and the
 * button are separate composables that OnboardingPage reuses.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.taldato.app.R
import com.taldato.app.ui.features.onboarding.OnboardingViewModel
import app.data.source.Onboarding
import app.theme.BackgroundColors
import app.theme.BrandColors
import app.theme.IconColors

@Composable
fun LocationScreen(navigateToNext: () -> Unit) {
    // The caller's callback goes straight to the button, so leaving this page writes nothing to
    // preferences.
    OnboardingPage(
        icon = painterResource(R.drawable.onboard_location_information),
        title = stringResource(R.string.onboard_location_title),
        items = listOf(
            stringResource(R.string.onboard_location_label_1),
            stringResource(R.string.onboard_location_label_2),
            stringResource(R.string.onboard_location_label_3)
        ),
        navigateToNext = navigateToNext
    )
}

@Composable
fun NotificationScreen(
    navigateToNext: () -> Unit,
    model: OnboardingViewModel = viewModel()
) {
    // The wrapper does the edit first and navigates second. The edit uses apply(), which updates
    // the in-memory preferences at once and writes to disk in the background, so the next screen
    // can already read the new "onboarding" value. The view model defaults to viewModel(), which
    // resolves to the nearest owner's instance.
    OnboardingPage(
        icon = painterResource(R.drawable.onboard_notification),
        title = stringResource(R.string.onboard_notification_title),
        items = listOf(
            stringResource(R.string.onboard_notification_label_1),
            stringResource(R.string.onboard_notification_label_2),
            stringResource(R.string.onboard_notification_label_3)
        ),
        navigateToNext = {
            // Store the onboarding state as finished before moving on
            val repository = model.onboardingRepository
            val json = repository.onboardingAdapter.toJson(Onboarding(false))
            repository.preferences.edit().putString("onboarding", json).apply()
            navigateToNext()
        }
    )
}

@Composable
fun OnboardingPage(
    icon: Painter,
    title: String,
    items: List<String>,
    navigateToNext: () -> Unit
) {
    // Status and navigation bar insets are applied outside the Scaffold, and its content padding
    // is applied to the Column before the background. This keeps the content clear of the system
    // bars.
    Scaffold(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(BackgroundColors.Main),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // ContentScale.Inside only shrinks a drawable that is larger than the 220dp box and
            // never enlarges a smaller one.
            Image(
                painter = icon,
                contentDescription = "splash image",
                modifier = Modifier
                    .padding(top = 48.dp)
                    .size(220.dp),
                contentScale = ContentScale.Inside
            )
            Spacer(modifier = Modifier.height(48.dp))
            Text(text = title,
                modifier = Modifier.padding(horizontal = 54.dp),
                color = BrandColors.Primary,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(24.dp))
            // spacedBy puts 12dp only between rows, so three items give two gaps. An empty list
            // draws no rows, and the spacers above and below it then sit next to each other.
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                for (item in items) {
                    CheckListItem(text = item)
                }
            }
            Spacer(modifier = Modifier.height(48.dp))
            NextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                onClick = navigateToNext
            )
        }
    }
}

/**
 * The caller's modifier goes to the Row only. The icon takes 12dp plus 1dp of padding on each
 * side, 14dp in all, and a 12dp spacer follows it.
 */
@Composable
fun CheckListItem(
    modifier: Modifier = Modifier,
    text: String
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painterResource(R.drawable.check_mark_bold),
            contentDescription = "check mark",
            modifier = Modifier
                .padding(1.dp)
                .size(12.dp),
            tint = IconColors.Tint
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(text,
            color = BrandColors.Primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
    }
}

@Composable
fun NextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The rounded background is drawn behind the Button's own surface, which is filled with the
    // same primary colour through buttonColors.
    Button(
        onClick = onClick,
        modifier = modifier
            .background(BrandColors.Primary, RoundedCornerShape(8.dp)),
        colors = ButtonDefaults.buttonColors(backgroundColor = BrandColors.Primary)
    ) {
        Text(
            text = "Next",
            fontSize = 16.sp
        )
    }
}
