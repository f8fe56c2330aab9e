/*
 * Stores Feedback entities and reads them all back, newest FeedbackTime first, through the
 * FeedbackDao from the shared DaoManager.
 */
package com.telbelia.faxgo.common.utils.db;

import com.telbelia.faxgo.bean.Feedback;
import com.telbelia.faxgo.greendao.FeedbackDao;
import com.telbelia.faxgo.greendao.helper.DaoManager;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class FeedbackDaoUtil {

    public static void saveFeedback(Feedback feedback) {
        FeedbackDao feedbackDao = DaoManager.getInstance().getFeedbackDao();
        // insert fails on a key already in the table instead of replacing that row.
        feedbackDao.insert(feedback);
    }

    public static List<Feedback> findAllFeedbacks() {
        FeedbackDao feedbackDao = DaoManager.getInstance().getFeedbackDao();

        QueryBuilder<Feedback> queryBuilder = feedbackDao.queryBuilder().orderDesc(FeedbackDao.Properties.FeedbackTime);
        return queryBuilder.build().list();
    }

}
