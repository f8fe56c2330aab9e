/*
 * Creates a task record that links a fax, a device and a user, saves it through the shared DAO,
 * and adds it to the user's task list.
 */
package com.telbelia.faxgo.common.utils;

import com.telbelia.faxgo.bean.Fax;
import com.telbelia.faxgo.bean.TaskBean;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.greendao.TaskBeanDao;
import com.telbelia.faxgo.greendao.helper.DaoManager;
import com.telbelia.faxgo.login.bean.User;

public class TaskDaoUtil {

    public static void saveTask(Fax fax, Device device, User user) {
        TaskBeanDao taskBeanDao = DaoManager.getInstance().getTaskBeanDao();
        TaskBean taskBean = new TaskBean();
        taskBean.setDevice(device);
        taskBean.setFax(fax);
        taskBean.setUserId(user.getId());
        taskBeanDao.save(taskBean);
        // This keeps the user's in-memory task list in step with the saved record.
        user.getTaskBeans().add(taskBean);
    }
}
