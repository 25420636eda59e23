package app.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import components.Attachments
import components.TextFields

import app.account.action.ProfileState
import app.account.action.SetGender

import org.jetbrains.compose.resources.stringResource

import resources.ContactStrings
import resources.FormStrings

/**
 * Composable content of the contact form.
 * Variant 0 is the attachment picker row, variant 1 the gender field with its dropdown.
 */
class FormSectionLambda(
    private val contact: ProfileState,
    private val onAction: (Any?) -> Unit,
    private val variant: Int
) {
    /**
     * Variant picks the content: 0 builds the attachment picker row, and any other value builds
     * the gender field. In the gender branch, scope must be a BoxWithConstraintsScope.
     */
    @Composable
    operator fun invoke(scope: Any?) {
        val modifier = Modifier
        when (variant) {
            0 -> {
                Column(modifier) {
                    Spacer(modifier.height(8.dp))
                    // At most five attachments; the picker shows how many are left
                    Attachments.picker(
                        modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        5 - contact.attachedImages.size, onAction
                    )
                }
            }

            else -> {
                val menuWidth = (scope as BoxWithConstraintsScope).maxWidth
                // The expanded flag is created once, starting false, and then reused on later
                // passes.
                val isGenderDropdownExpanded: MutableState<Boolean> = remember { mutableStateOf(false) }
                // These options are handed to the menu items together with onAction and the
                // expanded flag.
                val genderOptions = listOf("male", "female")
                val fieldModifier = modifier.height(56.dp).fillMaxWidth()
                // Opening and dismissing act on one value.
                val genderFieldModifier = fieldModifier.clickable { isGenderDropdownExpanded.value = true }
                // Gender may be stored in English or Russian
                // Matching ignores case. Each gender accepts its English word or its escaped
                // form. Any other value, including empty, leaves the label empty.
                val genderLabel: String = when (contact.gender.lowercase()) {
                    "\u043c\u0443\u0436\u0441\u043a\u043e\u0439", "male" -> stringResource(ContactStrings.genderMale())
                    "female", "\u0436\u0435\u043d\u0441\u043a\u0438\u0439" -> stringResource(ContactStrings.genderFemale.value)
                    else -> ""
                }
                val isExpanded = isGenderDropdownExpanded.value
                val textValue = stringResource(FormStrings.genderPlaceholder.value)
                val typography = MaterialTheme.typography.bodyLarge
                TextFields.dropdownField(
                    genderFieldModifier, genderLabel, isExpanded, textValue,
                    typography.copy(color = MaterialTheme.colorScheme.onPrimary)
                )
                // Dropdown menu as wide as the field
                val menuModifier = modifier.width(menuWidth).background(MaterialTheme.colorScheme.primaryContainer, RectangleShape)
                // The flag is read again here, so the menu follows the same value the field
                // got as isExpanded.
                val isMenuExpanded = isGenderDropdownExpanded.value
                DropdownMenu(isMenuExpanded, { isGenderDropdownExpanded.value = false }, menuModifier) {
                    // Each option sets the gender and closes the menu.
                    genderOptions.forEach { option ->
                        val label = if (option == "male") ContactStrings.genderMale() else ContactStrings.genderFemale.value
                        DropdownMenuItem({ Text(stringResource(label)) }, {
                            onAction(SetGender(option))
                            isGenderDropdownExpanded.value = false
                        })
                    }
                }
            }
        }
    }
}
