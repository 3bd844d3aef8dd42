/*
 * Developer screen that lists the keys of AppConfigProvider.configValues in a spinner. On
 * selection it shows the key's string value, where that value came from, and the last Remote
 * Config fetch time. The toolbar menu wires a copy-logs action and a clear-prefs action, and its
 * navigation icon goes back. The adapter and onItemSelected each build their own key list from
 * configValues.keys, so a spinner position matches the right key only while that map's key order
 * stays the same.
 */
package ixvelio.app.remove.screen.developer

import app.account.AppConfigProvider
import app.developer.menu.ClearPrefsMenuListener
import app.developer.menu.CopyLogsMenuListener
import databinding.ActivityDeveloperBinding
import ixvelio.app.remove.R

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.text.SimpleDateFormat
import java.util.Date

class DeveloperActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private lateinit var binding: ActivityDeveloperBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeveloperBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val spinnerAdapter = ArrayAdapter(
            this,
            R.layout.item_spinner,
            R.id.spinner_text,
            AppConfigProvider.configValues.keys.toList()
        )
        binding.primary.adapter = spinnerAdapter
        binding.primary.onItemSelectedListener = this

        binding.secondary.menu.findItem(R.id.menu_action)
            .setOnMenuItemClickListener(CopyLogsMenuListener(this))
        binding.secondary.menu.findItem(R.id.menu_clear_prefs)
            .setOnMenuItemClickListener(ClearPrefsMenuListener())
        binding.secondary.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.tertiary.setOnClickListener { }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val config = AppConfigProvider.configValues
        val key = config.keys.toList()[position]
        val value = config[key]

        // Source 2 maps to remote, 1 to default, and anything else, including a missing value, to
        // static.
        val valueSource = when (value?.source) {
            2 -> "VALUE_SOURCE_REMOTE"
            1 -> "VALUE_SOURCE_DEFAULT"
            else -> "VALUE_SOURCE_STATIC"
        }

        // A missing key shows an empty string.
        binding.extra.text = config[key]?.asString().orEmpty()
        val configHolder = FirebaseRemoteConfig.getInstance().info

        val format = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
        // fetchTimeMillis is the fetch time in epoch milliseconds; SimpleDateFormat renders it in
        // the default locale and time zone.
        val formattedDate = format.format(Date(configHolder.fetchTimeMillis))

        binding.quaternary.text = "$valueSource -  $formattedDate"
    }

    /**
     * Clears both text fields when the spinner has no selection.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        binding.extra.text = ""
        binding.quaternary.text = ""
    }
}
