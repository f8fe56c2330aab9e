/*
 * Binds contact and group rows into a list where a row holding several comma-separated fax numbers
 * can expand into a nested list of those numbers. convert fills each row, then setupCheckBox wires
 * the row checkbox and setupMultiPhone builds a child MultiPhoneAdapter from the parallel
 * comma-separated fields. Row checks, child checks, expansion and multi-number flags are kept in
 * maps keyed by adapter position, so they follow positions rather than items, and clearCheckList
 * resets all of them. gainSelectedList reads those maps to turn checked rows and checked child
 * numbers into a SelectContactBean.
 */
package com.telbelia.faxgo.contacts.adapter

import android.util.SparseBooleanArray
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R
import com.telbelia.faxgo.common.utils.CircleColorUtil
import com.telbelia.faxgo.common.utils.ConvertUtil
import com.telbelia.faxgo.contacts.ContactsSection
import com.telbelia.faxgo.contacts.dao.FaxContactNumber
import com.telbelia.faxgo.contacts.dao.FaxGroupNumber
import com.telbelia.faxgo.contacts.dao.FaxNumberContact
import com.telbelia.faxgo.contacts.dao.SelectContactBean
import com.telbelia.faxgo.ui.widget.RoundedLetterView
import java.util.Locale

/**
 * The showCheckBox flag switches rows between browse mode, where multi-number rows show an expand
 * button, and selection mode, where rows show checkboxes.
 */
class CatalogAdapter : BaseQuickAdapter<ContactsSection, BaseViewHolder>(R.layout.item_fax_constacts) {

    /**
     * Only setSearching sets this. While it is true, every section letter header is hidden.
     * Nothing is rebound, so the change shows from the next bind.
     */
    private var isSearching = false
    private var showCheckBox = false
    /**
     * Positions of rows checked as a whole. The checked-change listener stores true or deletes the
     * key, so only true entries remain.
     */
    private val mainCheckState = SparseBooleanArray()
    /**
     * Expanded rows, toggled by expandPhone and read on every bind.
     */
    private val unfoldState = SparseBooleanArray()
    /**
     * Per position, whether the row has more than one number, recorded in convert. Positions never
     * bound read as false.
     */
    private val multiStates = SparseBooleanArray()
    /**
     * Child check states by child index for each row position. They outlive rebinds, because each
     * bind creates a fresh child adapter and restores its states from here.
     */
    private val childCheckMap = HashMap<Int, SparseBooleanArray>()
    private val childAdapterList = ArrayList<MultiPhoneAdapter>()
    /**
     * Holds the one current child adapter per row position, and childAdapterList mirrors its
     * values.
     */
    private val childAdapterMap = HashMap<Int, MultiPhoneAdapter>()

    init {
        // Clicks on ib_morePhone are reported through the adapter's child click listener instead
        // of the row click.
        addChildClickViewIds(R.id.ib_morePhone)
    }

    override fun convert(holder: BaseViewHolder, item: ContactsSection) {
        val rlv = holder.getView<RoundedLetterView>(R.id.rlv_icon)
        var detail = ""
        when (item.category) {
            ContactsSection.Category.CONTACTS -> {
                item.faxContacts?.let { contacts ->
                    detail = if (contacts.company.isBlank()) contacts.name else contacts.company + " " + contacts.name
                    val name = ConvertUtil.getShortName(contacts.name) ?: ""
                    val company = ConvertUtil.getShortName(contacts.company) ?: ""
                    // Prefers the company initials for the badge and falls back to the name's
                    // initials.
                    rlv.setTitleText(if (company.isNotEmpty()) company else if (name.isNotEmpty()) name else "")

                    holder.setText(R.id.tv_name, detail)
                        .setText(R.id.tv_catalog, contacts.sortKey)
                    CircleColorUtil.setColorValue(contacts.company + contacts.name, rlv, context)

                    holder.setText(R.id.tv_description, contacts.numbers)
                    holder.setGone(R.id.checkBox, !showCheckBox)
                    // For example, numbers "111,222" splits into 2 parts, so the row is multi.
                    // Null numbers count as not multi.
                    val isMulti = contacts.numbers?.split(",")?.size?.let { it > 1 } ?: false
                    val backgroundDrawable = if (unfoldState.get(holder.absoluteAdapterPosition, false))
                        R.drawable.icon_multi_phone_unfold else R.drawable.icon_multi_phone_fold

                    // The expand button appears only outside selection mode and only for multi
                    // rows. The nested list is visible only when the row is multi and expanded.
                    holder.setGone(R.id.ib_morePhone, showCheckBox || !isMulti)
                        .setBackgroundResource(R.id.ib_morePhone, backgroundDrawable)
                        .setGone(R.id.recyclerView, !isMulti || !unfoldState.get(holder.absoluteAdapterPosition, false))

                    setupCheckBox(holder, isMulti)
                    multiStates.put(holder.absoluteAdapterPosition, isMulti)
                }
            }
            ContactsSection.Category.GROUP -> {
                item.faxGroup?.let { group ->
                    val number = group.numbers?.split(",")?.size?.let { it > 1 }
                    // For groups, isMulti only hides the expand button in selection mode. The
                    // plain number flag still decides the nested list, the checkbox fan-out and
                    // multiStates.
                    val isMulti = !showCheckBox && (number ?: false)
                    detail = context.getString(R.string.text_group)
                    rlv.setTitleText(ConvertUtil.getShortName(group.groupName) ?: "")

                    CircleColorUtil.setColorValue(group.groupName, rlv, context)

                    // Shows the member count, e.g. "Sales (3)" for numbers "a,b,c".
                    holder.setText(R.id.tv_name, group.groupName + " (" + group.numbers?.split(",")?.size + ")")
                        .setText(R.id.tv_catalog, detail)
                        .setText(R.id.tv_description, group.numbers)
                        .setGone(R.id.checkBox, !showCheckBox)

                    val backgroundDrawable = if (unfoldState.get(holder.absoluteAdapterPosition, false))
                        R.drawable.icon_multi_phone_unfold else R.drawable.icon_multi_phone_fold
                    holder.setGone(R.id.ib_morePhone, !isMulti)
                        .setBackgroundResource(R.id.ib_morePhone, backgroundDrawable)
                        .setGone(R.id.recyclerView, !(number ?: false) || !unfoldState.get(holder.absoluteAdapterPosition, false))

                    setupCheckBox(holder, number ?: false)
                    multiStates.put(holder.absoluteAdapterPosition, number == true)
                }
            }
            else -> {}
        }

        // The letter header shows only on the first row whose upper-cased indexKey starts with
        // this row's first key character. With keys "Ann", "Amy", "Bob", it shows at positions 0
        // and 2.
        holder.setGone(R.id.tv_catalog, getPositionForSection(getSectionForPosition(holder.absoluteAdapterPosition)) != holder.absoluteAdapterPosition || isSearching)
        // This runs after tv_name is set, because each child's detail copies that text.
        setupMultiPhone(holder, item)
    }

    /**
     * 初始化多号码列表
     */
    private fun setupMultiPhone(helper: BaseViewHolder, contactSection: ContactsSection) {
        val rv = helper.getView<RecyclerView>(R.id.recyclerView)
        val name = helper.getView<TextView>(R.id.tv_name)
        val list = arrayListOf<FaxNumberContact>()
        when (contactSection.category) {
            ContactsSection.Category.CONTACTS -> {
                contactSection.faxContacts?.let { faxContact ->
                    faxContact.numbers?.split(",")?.forEachIndexed { index, number ->
                        val faxNumberContact = FaxNumberContact()
                        // Prefixes the row's displayed name, e.g. "Acme Bob" plus " 555" gives
                        // "Acme Bob 555".
                        faxNumberContact.detail = name.text.toString() + " " + number
                        faxNumberContact.number = number
                        // ids is read by the same index as numbers. If ids is null, the id stays
                        // null. If it has fewer entries than numbers, get throws.
                        faxNumberContact.id = faxContact.ids?.split(",")?.get(index)?.toLong()
                        faxNumberContact.company = faxContact.company
                        faxNumberContact.belonger = faxContact.name
                        // Descriptions are read at the same index as numbers. A null list gives a
                        // null description, and a shorter list makes get throw.
                        faxNumberContact.description = faxContact.descriptions?.split(",")?.get(index)
                        faxNumberContact.belongGroup = faxContact.belongGroup
                        list.add(faxNumberContact)
                    }
                }
            }
            ContactsSection.Category.GROUP -> {
                contactSection.faxGroup?.let { group ->
                    group.numbers?.split(",")?.forEachIndexed { index, number ->
                        val belonger = group.names?.split(",")?.get(index)
                        val faxNumberContact = FaxNumberContact()
                        faxNumberContact.id = group.ids?.split(",")?.get(index)?.toLong()
                        faxNumberContact.company = group.companys?.split(",")?.get(index)
                        faxNumberContact.number = number
                        faxNumberContact.belonger = belonger
                        faxNumberContact.detail = name.text.toString() + " " + belonger + " " + number
                        faxNumberContact.description = contactSection.faxGroup?.descriptions?.split(",")?.get(index)
                        faxNumberContact.belongGroup = group.belongGroup
                        faxNumberContact.groupId = group.id
                        list.add(faxNumberContact)
                    }
                }
            }
            else -> {}
        }

        // The child adapter is rebuilt on each bind, so it picks up the current showCheckBox
        // value.
        val childAdapter = MultiPhoneAdapter(list, showCheckBox)
        // Each bind replaces the adapter registered for this position, and the list is emptied by
        // clearCheckList. gainSelectedList reads the checked numbers from all of them.
        childAdapterMap.put(helper.absoluteAdapterPosition, childAdapter)?.let { childAdapterList.remove(it) }
        childAdapterList.add(childAdapter)
        // Child taps act only in selection mode. In browse mode they do nothing here.
        childAdapter.setOnItemClickListener { _, view, position ->
            if (showCheckBox) {
                val checkBox = view.findViewById<CheckBox>(R.id.cb_checkBox)!!
                childAdapter.setCheckBoxState(checkBox, position)
                childCheckMap[helper.absoluteAdapterPosition] = childAdapter.getCheckStates()
                // The row checkbox ticks only when every child is ticked. This programmatic change
                // fires the checked-change listener set in setupCheckBox, so ticking 3 of 3 adds
                // the row to mainCheckState and unticking one removes it.
                helper.getView<CheckBox>(R.id.checkBox).isChecked =
                    (childAdapter.getCheckedSize() == list.size)
            }
        }
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = childAdapter
        // Restores the child ticks saved for this position, so re-expanding or scrolling keeps
        // them.
        val checkState = childCheckMap[helper.absoluteAdapterPosition]
        childAdapter.setCheckStates(checkState)
    }


    private fun setupCheckBox(helper: BaseViewHolder, isMultiPhone: Boolean) =
        with(helper) {
            // The position is captured at bind time, and both listeners below use this value.
            val position = helper.absoluteAdapterPosition
            val layout = getView<LinearLayout>(R.id.ll_mainItem)
            val checkBox = getView<CheckBox>(R.id.checkBox)
            // Removes the previous bind's listener, which captured an older position, so restoring
            // isChecked cannot write into another row's state.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = mainCheckState.get(position, false)
            // When this runs, the CompoundButton has already toggled, so isChecked is the new
            // state. That state is copied to every child number.
            checkBox.setOnClickListener {
                if (isMultiPhone) {
                    val childAdapter =
                        getView<RecyclerView>(R.id.recyclerView).adapter as MultiPhoneAdapter

                    val checkStates = childAdapter.getCheckStates()
                    childAdapter.data.forEachIndexed { index, _ ->
                        checkStates.put(index, checkBox.isChecked)
                    }
                    childAdapter.setCheckStates(checkStates)
                    // Saved so the next bind restores the same child ticks.
                    childCheckMap[position] = checkStates

                }
            }
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) mainCheckState.put(position, true)
                else mainCheckState.delete(position)
            }

        }

    /**
     * Collects whole checked rows as contacts or groups, together with every number they hold, and
     * then the individually ticked numbers from all other rows.
     */
    fun gainSelectedList(): SelectContactBean {
        val list = arrayListOf<ContactsSection>()
        val bean = SelectContactBean()
        val count = mainCheckState.size()
        for (i in 0 until count) {
            val keyAt = mainCheckState.keyAt(i)
            if (mainCheckState.valueAt(i)) {
                // The key is an adapter position used directly as a data index, so it only matches
                // while data has not shifted since the check.
                val faxSection = data[keyAt]
                faxSection.faxContacts?.let {
                    bean.faxContactList.add(it)
                    val ids = it.ids?.split(",")
                    it.numbers?.split(",")?.forEachIndexed { index, s ->
                        // numbers without ids are skipped
                        if (ids != null) {
                            // ids[index] throws when there are fewer ids than numbers.
                            val faxNumberContact = FaxNumberContact(ids[index].toLong())
                            faxNumberContact.number = s
                            faxNumberContact.company = it.company
                            faxNumberContact.belonger = it.name
                            faxNumberContact.belongGroup = it.belongGroup
                            // For a contact, groupId receives the contact's own id.
                            faxNumberContact.groupId = it.id
                            bean.faxNumberList.add(faxNumberContact)
                        }
                    }
                }
                faxSection.faxGroup?.let {
                    bean.faxGroupList.add(it)
                    val ids = it.ids?.split(",")
                    val company = it.companys?.split(",")
                    val name = it.names?.split(",")
                    it.numbers?.split(",")?.forEachIndexed { index, s ->
                        val faxNumberContact = FaxNumberContact(ids?.get(index)?.toLong())
                        faxNumberContact.number = s
                        faxNumberContact.company = company?.get(index)
                        faxNumberContact.belonger = name?.get(index)
                        faxNumberContact.belongGroup = it.belongGroup
                        faxNumberContact.groupId = it.id
                        bean.faxNumberList.add(faxNumberContact)
                    }
                }
            }
        }

        // Child numbers ticked inside expanded lists are added for rows not already selected as a
        // whole above.
        for ((pos, adapter) in childAdapterMap) {
            if (!mainCheckState.get(pos, false)) {
                bean.faxNumberList.addAll(adapter.getCheckedFaxNumberContact())
            }
        }

        return bean
    }

    fun clearCheckList() {
        // Nothing is notified here, so rows already on screen keep their look until rebound.
        // Clearing unfoldState collapses every row on its next bind.
        mainCheckState.clear()
        childCheckMap.clear()
        childAdapterList.clear()
        childAdapterMap.clear()
        multiStates.clear()
        unfoldState.clear()
    }

    fun showCheckBox(show: Boolean) {
        this.showCheckBox = show
        // Rebinding every row updates the checkbox, the expand button and the child adapters'
        // mode.
        this.notifyDataSetChanged()
    }

    fun setSearching(searching: Boolean) {
        isSearching = searching
    }

    /**
     * Positions never recorded read as false.
     */
    private fun isMultiPhone(position: Int) = multiStates.get(position)

    /**
     * For a multi row at position 3 that is folded, unfoldState becomes true, and the rebind shows
     * the nested list and the unfold icon.
     */
    fun expandPhone(position: Int, checkBox: CheckBox) {
        if (isMultiPhone(position)) {
            val isUnfold = !unfoldState.get(position)
            unfoldState.put(position, isUnfold)
        } else {
            // For a single-number row, a tap toggles the row checkbox. The checked-change listener
            // updates mainCheckState, while the click listener does not run.
            checkBox.isChecked = !checkBox.isChecked
        }
        notifyItemChanged(position)
    }

    private fun getSectionForPosition(position: Int): Char {
        // Takes the raw first character without upper-casing it. An empty indexKey makes [0]
        // throw.
        return data[position].indexKey[0]
    }

    fun getPositionForSection(section: Char) = getPositionForSection(data, section)

    /**
     * Linear scan that returns the first match or -1. For keys "Ann", "Amy", "Bob" and section
     * 'B', it returns 2.
     */
    private fun getPositionForSection(list: List<ContactsSection>, section: Char): Int {
        for (i in list.indices) {
            val faxGroup: ContactsSection = list[i]
            val sortStr = faxGroup.indexKey.uppercase(Locale.getDefault())
            val firstChar = sortStr[0]
            if (firstChar == section) return i
        }
        return -1
    }

}
