/*
 * Wraps a ranking leisure list as a PersonaTabSection. Calling content() does not draw anything
 * itself; it returns a lambda that the caller composes later, and that lambda places a 24dp gap
 * above LeisureList. The modifier passed in goes to LeisureList, not to the surrounding Column.
 */
package app.ui.section

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.taldato.asoviewapp.models.ListRankingLeisuresResponseLeisure

class LeisureListSection(
    val contents: List<ListRankingLeisuresResponseLeisure>,
    val onLeisureClick: (ListRankingLeisuresResponseLeisure) -> Unit,
    private val modifier: Modifier
) : PersonaTabSection<List<ListRankingLeisuresResponseLeisure>> {
    /**
     * Both labels are fixed literals. categoryId() returns title and categoryName() returns
     * subtitle, so both report the same constant text.
     */
    private val title: String = "dummy"
    private val subtitle: String = "dummy"

    override fun categoryName(): String {
        return subtitle
    }

    override fun categoryId(): String {
        return title
    }

    /**
     * The returned lambda reads contents and onLeisureClick as they were when the section was
     * built.
     */
    override fun content(): @Composable () -> Unit {
        return {
            Column {
                Spacer(
                    modifier = Modifier
                        .height(24.dp)
                )
                LeisureList(
                    leisureList = contents,
                    onClick = onLeisureClick,
                    modifier = modifier
                )
            }
        }
    }
}
