/*
 * Shows a checkable list of user names for one fax and sends the fax to the users the person
 * checks. The fax arrives as the "FAX" parcelable extra and is pushed into the view model, which
 * finds the fax's device and loads that device's user list. The activity turns the comma-separated
 * list it gets back into rows. Tapping a row toggles its check mark, and the send image joins the
 * checked names and asks the view model to distribute the fax. A true result closes the screen.
 */
package com.telbelia.faxgo.ui.activity

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.telbelia.faxgo.R
import com.telbelia.faxgo.adapter.UserDistributeListAdapter
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.bean.UserDistribute
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import com.telbelia.faxgo.databinding.ActivityUserDistributeBinding
import com.telbelia.faxgo.extension.subValue

class UserDistributeActivity: BaseActivity<ActivityUserDistributeBinding>(),View.OnClickListener{

    /**
     * Created lazily on first access, so the provider is only asked for the view model once the
     * activity is set up.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(UserDistributeViewModel::class.java)
    }

    private lateinit var  userDistributeListAdapter : UserDistributeListAdapter
    override fun getLayoutId(): Int {
        return R.layout.activity_user_distribute
    }

    override fun getViewBinding(): ActivityUserDistributeBinding {
        return ActivityUserDistributeBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        initToolbar(binding.toolbar)
        binding.imageSend.setOnClickListener(this)

        userDistributeListAdapter = UserDistributeListAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.data[position] as UserDistribute
                // The check flag lives on the row item itself, and setData at the same position
                // redraws just that row.
                item.isCheck = !item.isCheck
                this.setData(position,item)
            }

            setOnItemChildClickListener { adapter, view, position ->
            }
        }

        binding.listUserDistribute.run {
            layoutManager = LinearLayoutManager(this@UserDistributeActivity)
            addItemDecoration(
                DividerItemDecoration(
                    this@UserDistributeActivity,
                    DividerItemDecoration.VERTICAL
                )
            )
            adapter = userDistributeListAdapter
        }



        // If there are no extras or no "FAX" entry, faxLiveData is never set, so no lookup runs
        // and the list stays empty.
        intent.extras?.run {
           val fax: FaxesWithDeviceAndContact? = getParcelable("FAX")
           viewModel.faxLiveData.value = fax
       }

        viewModel.userList.observe(this@UserDistributeActivity){
            it.isSuccess?.run {
                // Empty pieces are dropped, so a value of "a,,b," gives exactly two rows, a and b.
                val userNames = this.subValue("USER_LIST").split(",").filter { it.isNotEmpty() }
                val users : ArrayList<UserDistribute> = ArrayList()
                userNames.forEach {
                    val user = UserDistribute()
                    user.username = it
                    users.add(user)
                }
                // setList replaces the whole list, so a new emission discards any earlier check
                // marks.
                userDistributeListAdapter.setList(users)
            }
        }


        viewModel.distributeFax.observe(this@UserDistributeActivity){
            // Only success finishes the activity; on failure the screen stays open with the
            // selection intact, so the user can send again.
            if(it){
                ToastUtil.showShort(this,"分发成功")
                finish()
            }else{
                ToastUtil.showShort(this,"分发失败")
            }
        }
    }



    override fun onClick(v: View?) {
        when(v?.id){
            R.id.image_send ->{
                // Checking rows a and c gives "a,c"; with nothing checked the string is empty and
                // no request is made.
                val userNames = userDistributeListAdapter.getSelectedUserList().joinToString (",")
                if(userNames.isNotEmpty()){
                    viewModel.distribute(userNames)
                }
            }
         }
    }
}
