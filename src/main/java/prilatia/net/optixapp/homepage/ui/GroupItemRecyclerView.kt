/*
 * Shows one homepage group as a nested list whose rows come from a GroupAdapterDelegate. In
 * setGroup, a registered DelegateFactory builds the delegate and hands it to the single
 * ItemsAdapter. That adapter forwards every create, count and bind call to the delegate and throws
 * while none is set, so registerDelegateFactory must come before setGroup. The chosen orientation
 * is shared with SpaceItemDecoration, which spaces only horizontal groups.
 */
package prilatia.net.optixapp.homepage.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.homepage.model.GroupItem
import prilatia.net.optixapp.homepage.ui.adapters.ActionGroupItemAdapterDelegate
import prilatia.net.optixapp.utilities.dpToPx
import prilatia.net.optixapp.utilities.illegalState
import prilatia.net.optixapp.utilities.recyclerView.NonScrollableOnFocusedLinearLayoutManager

class GroupItemRecyclerView : RecyclerView {

	companion object {
		const val GROUP_ORIENTATION_HORIZONTAL = 1
		const val GROUP_ORIENTATION_VERTICAL = 2
		const val ITEM_SPACING = 10f
	}

	private lateinit var adapter: ItemsAdapter

	private var delegateFactory: DelegateFactory? = null
	/**
	 * Last group bound successfully; setGroup compares the new group against it to keep or reset
	 * the scroll position.
	 */
	private var shownGroup: Group? = null
	private var groupOrientation = GROUP_ORIENTATION_HORIZONTAL

	constructor(context: Context) : super(context) { init(context) }

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init(context) }

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init(context) }

	/**
	 * Called by every constructor, because the adapter must exist before setGroup or
	 * showCheckInChange read it.
	 */
	private fun init(context: Context) {
		adapter = ItemsAdapter()
		setGroupOrientation(GROUP_ORIENTATION_HORIZONTAL)
		addItemDecoration(SpaceItemDecoration(dpToPx(ITEM_SPACING).toInt()))
		isNestedScrollingEnabled = false
	}

	/**
	 * Any value other than GROUP_ORIENTATION_VERTICAL yields a horizontal layout. The old
	 * manager's saved state is carried over to the new one, so the scroll position survives the
	 * swap.
	 */
	fun setGroupOrientation(groupOrientation: Int) {

		val state = if (layoutManager != null) layoutManager?.onSaveInstanceState() else null

		layoutManager = if (groupOrientation == GROUP_ORIENTATION_VERTICAL)
			NonScrollableOnFocusedLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
		else
			NonScrollableOnFocusedLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

		if (state != null)
			layoutManager?.onRestoreInstanceState(state)

		this.groupOrientation = groupOrientation
	}

	fun registerDelegateFactory(factory: DelegateFactory?) {
		delegateFactory = factory
	}

	fun setGroup(group: Group) {

		// Saved before the adapter is set again, since resetting the adapter would otherwise lose
		// the scroll offset. Only the same group (its type and title) keeps it: another group
		// bound into this recycled row opens at its start.
		val state = layoutManager?.onSaveInstanceState()
		val sameGroup = group.type == shownGroup?.type && group.title == shownGroup?.title

		val adapter = adapter

		// If no factory is registered, or the factory returns no delegate for this group, neither
		// branch returns and the call ends in illegalState.
		delegateFactory?.let {
			it.createAdapterDelegate(context, group)?.let {
				adapter.delegate = it
				// Restoring the saved state comes after this call so that resetting the adapter
				// cannot undo it.
				setAdapter(this.adapter)
				layoutManager?.onRestoreInstanceState(state)
				if (!sameGroup) scrollToPosition(0)
				// Recorded only after a successful bind, so a failed call leaves the previous
				// group as the comparison point.
				shownGroup = group
				return
			}
		}

		illegalState("Delegate factory is not registered. Register delegate factory by calling registerDelegateFactory(factory)")
	}

	/**
	 * Rebinds one position with a CheckInChangedPayload so the delegate can update just that row;
	 * does nothing before a delegate is set.
	 */
	fun showCheckInChange(adapterPosition: Int) {

		if (adapter.delegate == null) return

		adapter.notifyItemChanged(adapterPosition, ActionGroupItemAdapterDelegate.CheckInChangedPayload(adapterPosition))
	}

	// Ignore requests to scroll a child rectangle into view.
	override fun requestRectangleOnScreen(rectangle: Rect?): Boolean = false
	override fun requestRectangleOnScreen(rectangle: Rect?, immediate: Boolean): Boolean = false
	fun setLoading() { // no op
	}

	/**
	 * One adapter is reused for every group; only its delegate changes.
	 */
	inner class ItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

		var delegate: GroupAdapterDelegate? = null
			@SuppressLint("NotifyDataSetChanged")
			set(value) {
				field = value
				notifyDataSetChanged()
			}

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

			delegate?.let {
				return it.onCreateViewHolder(parent) ?: throwDelegateEmpty()
			}

			throwDelegateEmpty()
		}

		override fun getItemCount(): Int = delegate?.run {
			return itemCount()
		} ?: throwDelegateEmpty()

		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
			// Full binds pass an empty payload list, so delegates handle both kinds of bind in one
			// method.
			delegate?.run { onBindViewHolder(holder, position, emptyList()) } ?: throwDelegateEmpty()
		}

		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
			delegate?.run { onBindViewHolder(holder, position, payloads) } ?: throwDelegateEmpty()
		}

		override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
			delegate?.onViewAttachedToWindow(holder)
		}

		override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
			delegate?.onViewDetachedFromWindow(holder)
		}

		private fun throwDelegateEmpty(): Nothing = error("Delegate not set. You must first assign the delegate for this inner recycler view.")
	}

	class SpaceItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

		// Horizontal groups get spacing after every item except the last one.
		override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
			val position = parent.getChildAdapterPosition(view)
			// With 5 items, positions 0 to 3 get the right gap and position 4 gets none; a
			// vertical group gets no gap at all.
			if (position < (parent.adapter?.itemCount ?: 0) - 1) {
				// The cast only holds when this decoration is added to a GroupItemRecyclerView;
				// any other parent throws.
				if ((parent as GroupItemRecyclerView).groupOrientation == GROUP_ORIENTATION_HORIZONTAL) {
					outRect.right = spacing
				}
			}
		}
	}

	/**
	 * setGroup asks it for a delegate for each group; a null result means the group cannot be
	 * shown.
	 */
	interface DelegateFactory {
		fun createAdapterDelegate(context: Context, group: Group): GroupAdapterDelegate?
		var itemClickListener: GroupItemClickListener
	}

	interface GroupItemClickListener {
		fun onGroupItemClicked(item: GroupItem)

		fun onGroupDeepLinkClicked(linkUrl: String?, title: String?)
	}

	interface OnGroupItemClickListener<in T> {
		fun onItemClicked(item: T)
	}

	abstract class GroupAdapterDelegate {
		/**
		 * No view type is passed, so each delegate builds one kind of row; returning null makes
		 * ItemsAdapter throw.
		 */
		abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder?
		abstract fun itemCount(): Int
		abstract fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>)
		open fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {}
		open fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {}
	}
}
