/*
 * Renders a list of settings rows as a lazily composed vertical list, each row showing its title
 * in gray text followed by a thin divider. Tapping a row's text passes that row's id to the
 * caller's callback, which MyAccountFragment uses to detect the delete-account row.
 */
package com.minonia.android.myaccount.view

import androidx.activity.m_2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.bridato.syncdrive.android.ui.nab.model.SettingsRow

class MyAccountListComposable(settingsData: List<SettingsRow>) {

    private val settingsData = settingsData

    @Composable
    fun SettingsList(onItemClick: (key: Int) -> Unit) {
        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            // Emits one clickable text and one divider per row, composing only rows in view.
            items(settingsData) { row ->
                Text(
                    text = row.title,
                    color = Color.Gray,
                    fontSize = m_2.f(16),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .clickable { onItemClick(row.id) }
                )
                // Follows every row, including the last.
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.LightGray,
                    thickness = 0.5.dp,
                )
            }
        }
    }
}
