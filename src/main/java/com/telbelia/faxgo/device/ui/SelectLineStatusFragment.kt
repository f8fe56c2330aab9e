package com.telbelia.faxgo.device.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseFragment
import com.telbelia.faxgo.databinding.FragmentSelectLineStatusBinding
import com.telbelia.faxgo.device.adapter.DeviceLineAdapter
import com.telbelia.faxgo.ui.decoration.DividerItemDecoration

/**
 * @功能描述：选择线路状态
 */
class SelectLineStatusFragment : BaseFragment<FragmentSelectLineStatusBinding>(),
    View.OnClickListener {

    /**
     * This is set in onAttach, which in the fragment lifecycle runs before the views exist, so it
     * is ready before any click can happen.
     */
    private lateinit var listener: OnSelectLineListener

    override fun initViews() {
        // The number is joined to the label with no separator. For example, a label "Line" gives
        // "Line1".
        binding.textLine1.text = resources.getString(R.string.text_line) + 1
        binding.textLine2.text = resources.getString(R.string.text_line) + 2
        binding.layoutLineOne.setOnClickListener(this)
        binding.layoutLineTwo.setOnClickListener(this)
        //设置线路列表
        val adapter = DeviceLineAdapter()
        // Positions start at 0, so position 0 reports line "1", matching the fixed rows.
        adapter.setOnItemClickListener { adapter, view, position ->
            //选择线路
            listener.selectLine((position+1).toString())
        }
        arguments?.getInt("LINE_NUM")?.let {
            for (i in 0 until it) {
                adapter.addData(resources.getString(R.string.text_line) + (i + 1))
            }
        }
        binding.listLine.run {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(DividerItemDecoration(activity,LinearLayoutManager.VERTICAL))
            this.adapter = adapter
        }
    }

    override fun onClick(v: View?) {
        // Clicks from any other view id are ignored.
        when (v?.id) {
            R.id.layout_line_one ->
                //选择线路1
                listener.selectLine("1")
            R.id.layout_line_two ->
                //选择线路2
                listener.selectLine("2")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // An activity that does not implement the interface causes a crash at attach time.
        if (context is OnSelectLineListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun getBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSelectLineStatusBinding =
        FragmentSelectLineStatusBinding.inflate(inflater, viewGroup, attachToParent)

    override fun getLayoutId(): Int = R.layout.fragment_select_line_status

    interface OnSelectLineListener {
        //选择线路
        fun selectLine(line: String)
    }

    companion object {
        /**
         * @param lineNum 线路数
         */
        fun getInstance(lineNum: Int): SelectLineStatusFragment {
            // Putting the count in the arguments Bundle keeps it when the system recreates the
            // fragment.
            val fragment = SelectLineStatusFragment()
            val bundle = Bundle()
            bundle.putInt("LINE_NUM", lineNum)
            fragment.arguments = bundle
            return fragment
        }
    }
}
