/*
 * Lets the user pick one of several payment option strings in a bottom sheet, then opens the
 * payment web form for a team or a member. The companion entry point either opens the form at once
 * when there is a single option or puts the title, options and ids into the fragment's arguments.
 * onCreate reads the title and options back and onCreateView binds them to a list. A tap on a row
 * calls selectOption, which reads the ids from the same arguments, opens the form and dismisses
 * the sheet.
 */
package prilatia.net.optixapp.payments.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.util.ArrayList

import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.trimUnderscore
import prilatia.net.optixapp.utilities.OptixNavUtils

class PaymentSelectionBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Both are set in onCreate from the arguments, so they must not be read before onCreate runs.
     * Missing arguments give an empty title and an empty list.
     */
    private lateinit var title: String
    private lateinit var options: List<String>

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }


    /**
     * Shows each option as a row prefixed with "Add ", and reports the position of a tapped row
     * back to the enclosing fragment's selectOption.
     */
    inner class OptionSelectionAdapter(private val context: Context,
                                       private val options: List<String>) : RecyclerView.Adapter<OptionSelectionAdapter.OptionViewHolder>() {

        private val inflater = LayoutInflater.from(context)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            val itemView = inflater.inflate(R.layout.list_item_w_title, parent, false)
            return OptionViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            val title = options[position]
            holder.titleTextView.text = String.format("Add %s", title)
        }

        override fun getItemViewType(position: Int): Int {
            return super.getItemViewType(position)
        }

        override fun getItemCount(): Int {
            return options.size
        }


        inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleTextView = itemView.findTextView(R.id.titleTextView)

            init {
                // adapterPosition can be RecyclerView.NO_POSITION (-1) while the list is changing;
                // selectOption then does nothing because getOrNull returns null for -1.
                itemView.setOnClickListener { selectOption(adapterPosition) }
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString("title") ?: ""
        options = arguments?.getStringArrayList("options") ?: arrayListOf()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_sheet_option_selection_methods, container, false)

        val titleTextView = view.findViewById<TextView>(R.id.titleTextView)
        titleTextView.text = title

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        // The rows show options after trimUnderscore, but selectOption indexes the untrimmed list,
        // so the value sent on is the one from the arguments.
        recyclerView.adapter = OptionSelectionAdapter(view.context, options.trimUnderscore())
        recyclerView.layoutManager =  LinearLayoutManager(activity as Context)
        return view
    }

    /**
     * Sends the option at the tapped position to the payment form. A position outside the list
     * does nothing and the sheet stays open.
     */
    private fun selectOption(position: Int) {
        options.getOrNull(position)?.let {
            // Bundle.getInt returns 0 for a missing key, so a sheet opened without ids takes the
            // member branch with memberId 0. The venue comes from APIVenueService rather than from
            // the arguments, and is -1 when none is set.
            val memberId = arguments?.getInt("memberId") ?: 0
            val teamId = arguments?.getInt("teamId") ?: 0
            // A team takes precedence over the member when opening the payment form
            if (teamId > 0) {
                OptixNavUtils.Payments.showSpreedlyWebview(activity as Activity, -1, teamId, APIVenueService.venue?.venueId ?: -1, it)
            } else {
                OptixNavUtils.Payments.showSpreedlyWebview(activity as Activity, memberId, -1, APIVenueService.venue?.venueId ?: -1, it)
            }
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun openPaymentSelectionBottomSheetFragment(activity: FragmentActivity,
                                                    title: String,
                                                    options: List<String>,
                                                    memberId: Int,
                                                    teamId: Int,
                                                    venueId: Int) {
            // With exactly one option there is nothing to choose, so the form opens at once and no
            // sheet is shown. For example, teamId 0 and memberId 7 open it for member 7 with team
            // -1. An empty list still shows a sheet, with no rows.
            if (options.size == 1) {
                val option = options[0]
                if (teamId > 0) {
                    OptixNavUtils.Payments.showSpreedlyWebview(activity as Activity, -1, teamId, venueId, option)
                } else {
                    OptixNavUtils.Payments.showSpreedlyWebview(activity as Activity, memberId, -1, venueId, option)
                }
                return
            }
            val f = PaymentSelectionBottomSheetFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putStringArrayList("options", ArrayList(options))
            bundle.putInt("memberId", memberId)
            bundle.putInt("teamId", teamId)
            f.arguments = bundle
            f.show(activity.supportFragmentManager, f.tag)
        }
    }
}
