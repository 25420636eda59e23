package app.screens

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.LocaleList
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.resources.Res
import app.resources.save
import app.ui.LineDivider
import app.ui.PrimaryButton
import app.ui.components.AppBottomSheet
import org.jetbrains.compose.resources.stringResource

// The settings sheets whose restart lambdas are app.content.ContentLambda kinds 6, 9 and 10.

/** [title] over [text]; the sheet only closes. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InfoSheet(sheetState: SheetState, title: String, text: String, onDismiss: () -> Any?) {
    AppBottomSheet(sheetState = sheetState, onDismissRequest = { onDismiss() }) {
        Text(title, Modifier.padding(horizontal = 20.dp), style = MaterialTheme.typography.titleMedium)
        Text(text, Modifier.padding(20.dp), style = MaterialTheme.typography.bodyMedium)
    }
}

/** A field seeded with [text]; saving hands its value to [onSubmit] and closes the sheet. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InputSheet(sheetState: SheetState, onDismiss: () -> Any?, onSubmit: (String) -> Any?, text: String) {
    var value by remember(text) { mutableStateOf(text) }
    AppBottomSheet(sheetState = sheetState, onDismissRequest = { onDismiss() }) {
        OutlinedTextField(value, { value = it }, Modifier.fillMaxWidth().padding(horizontal = 20.dp))
        PrimaryButton(Modifier.fillMaxWidth().padding(20.dp), text = stringResource(Res.string.save), onClick = {
            onSubmit(value)
            onDismiss()
        })
    }
}

/**
 * The language choice: [names] by row, [ids] their language tags at the same index. A click makes
 * that language the app's own (Android 13 and later hold a per-app language) and closes the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChoiceSheet(sheetState: SheetState, names: List<*>, ids: List<*>, onDismiss: () -> Any?) {
    val context = LocalContext.current
    AppBottomSheet(sheetState = sheetState, onDismissRequest = { onDismiss() }) {
        names.forEachIndexed { index, name ->
            if (index > 0) LineDivider()
            Text(name.toString(), Modifier.fillMaxWidth().clickable {
                setAppLanguage(context, ids[index].toString())
                onDismiss()
            }.padding(20.dp))
        }
    }
}

/** Makes the language of [tag] the app's own (Android 13 and later hold a per-app language). */
fun setAppLanguage(context: Context, tag: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.getSystemService(LocaleManager::class.java)?.applicationLocales = LocaleList.forLanguageTags(tag)
    }
}
