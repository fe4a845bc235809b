/*
 * Shows a list of string options as a single-choice list under a titled toolbar and returns the
 * picked index to the caller. A caller builds the launch Intent with getStartingIntent, which
 * packs the title, the options and the preselected index. onCreate reads those three extras back,
 * sets up the toolbar and hands the options and index to RadioSelectionRecyclerAdapter. When the
 * adapter reports a tap, the activity sends the position back under EXTRA_RADIO_SELECTION_POSITION
 * with RESULT_OK and closes, so the same key carries the index both in and out.
 */
package prilatia.net.optixapp.activities.shared

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.RadioSelectionRecyclerAdapter

class RadioSelectionActivity : GenericActivity(), RadioSelectionRecyclerAdapter.RadioSelectionRecyclerAdapterListener {

    private lateinit var appToolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerViewAdapter: RadioSelectionRecyclerAdapter

    /**
     * Index highlighted when the list opens; it stays 0 when the launching Intent lacks the
     * position extra.
     */
    private var selectedIndex = 0

    lateinit private var options: ArrayList<String>

    companion object {
        val EXTRA_RADIO_SELECTION_TITLE = "EXTRA_RADIO_SELECTION_TITLE"
        val EXTRA_RADIO_SELECTION_POSITION = "EXTRA_RADIO_SELECTION_POSITION"
        val EXTRA_RADIO_SELECTION_OPTIONS = "EXTRA_RADIO_SELECTION_OPTIONS"

        @JvmStatic
        fun getStartingIntent(context: Context, title: String,
                              options: ArrayList<String>, selectedIndex: Int): Intent {
            val intent = Intent(context, RadioSelectionActivity::class.java)
            intent.putExtra(EXTRA_RADIO_SELECTION_TITLE, title)
            // The cast selects the Serializable overload of putExtra, matching the
            // getSerializableExtra read in onCreate.
            intent.putExtra(EXTRA_RADIO_SELECTION_OPTIONS, options as Serializable)
            intent.putExtra(EXTRA_RADIO_SELECTION_POSITION, selectedIndex)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_buy_account_selection)
        appComponent.inject(this)

        title = intent.getStringExtra(EXTRA_RADIO_SELECTION_TITLE)
        options = intent.getSerializableExtra(EXTRA_RADIO_SELECTION_OPTIONS) as ArrayList<String>
        // A missing position extra falls back to index 0, so the first option is preselected.
        selectedIndex = intent.getIntExtra(EXTRA_RADIO_SELECTION_POSITION, 0)

        appToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(appToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appToolbar.title = title

        recyclerView = findViewById(R.id.recyclerView)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        recyclerViewAdapter = RadioSelectionRecyclerAdapter(this, options, selectedIndex, this)
        recyclerView.adapter = recyclerViewAdapter
    }

    /**
     * Called by the adapter with the tapped row. The result carries only the position, so the
     * caller must map it back to its own options list.
     */
    override fun radioSelectionRecyclerAdapterOnItemClicked(position: Int) {
        recyclerViewAdapter.notifyDataSetChanged()
        val intent = Intent()
        intent.putExtra(EXTRA_RADIO_SELECTION_POSITION, position)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
