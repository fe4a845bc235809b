/*
 * Shows a scrollable bottom sheet that lists booking recurrence conflicts passed in through the
 * fragment arguments. Create it with newInstance, which stores the list under the
 * "recurrenceConflicts" key; onCreateView reads that list back under the same key. It logs an
 * analytics event with the conflict count, picks a header text based on that count, fills a
 * RecyclerView through RecurrenceConflictAdapter, and closes when the close button is tapped.
 */
package prilatia.net.optixapp.bookings.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.bookings.model.RecurrenceConflictItem
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.widgets.ScrollableBottomFragment

class RecurrenceConflictBottomFragment : ScrollableBottomFragment() {
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_recurrence_error, container, false)
        // A missing argument or a missing key gives an empty list, so the code below never has to
        // handle null.
        val conflictList: List<RecurrenceConflictItem> = arguments?.getParcelableArrayList("recurrenceConflicts")
                ?: ArrayList<RecurrenceConflictItem>()

        context?.let {
            AmplitudeAnalytics.trackEvent(it,
                    "Recurrence Conflicts Modal - Init",
                    mapOf("conflictsCount" to conflictList.size.toString()))
        }

        val headerTextView = view.findTextView(R.id.titleTextView)

        // The header has three cases: more than 50 conflicts uses the fixed over-50 text, exactly
        // 1 uses the singular text, and anything else, including 0 and exactly 50, puts the count
        // into the format string. For example, 51 shows the over-50 text and 50 shows the
        // formatted text with 50.
        if (conflictList.size > 50) {
            headerTextView.text = getString(R.string.RecurrenceErrorActivity_titleTextView_over50)
        } else if (conflictList.size == 1) {
            headerTextView.text = getString(R.string.RecurrenceErrorActivity_titleTextView_only1)
        } else {
            headerTextView.text =
                    String.format(getString(R.string.RecurrenceErrorActivity_titleTextView), conflictList.size)
        }

        val layoutManager = LinearLayoutManager(context)
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = layoutManager
        // The adapter is given its own ArrayList copy of the list.
        recyclerView.adapter = RecurrenceConflictAdapter(context!!, ArrayList(conflictList))

        val closeButton = view.findViewById<Button>(R.id.closeButton)
        closeButton.setOnClickListener {
            dismiss()
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(recurrenceConflicts: List<RecurrenceConflictItem>?): RecurrenceConflictBottomFragment {
            val bundle = Bundle()

            // A null input becomes an empty list, so the bundle always holds a list.
            val resultList = recurrenceConflicts?.let { ArrayList<RecurrenceConflictItem>(it) }
                    ?: ArrayList<RecurrenceConflictItem>()
            // This key must match the one read in onCreateView.
            bundle.putParcelableArrayList("recurrenceConflicts", resultList)
            val fragment = RecurrenceConflictBottomFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
