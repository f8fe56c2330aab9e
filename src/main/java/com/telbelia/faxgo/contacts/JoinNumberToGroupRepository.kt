/*
 * Repository that hands each number-to-group join operation straight to the JoinNumberToGroupDao.
 * Every method is a one-line call to the DAO. Only deleteAll is suspend, so only it must be called
 * from a coroutine.
 */
package com.telbelia.faxgo.contacts

import android.app.Application
import com.telbelia.faxgo.contacts.dao.JoinNumberToGroup
import com.telbelia.faxgo.database.AppDatabase
import com.telbelia.faxgo.database.dao.JoinNumberToGroupDao

class JoinNumberToGroupRepository(application: Application) {
    /**
     * The DAO is looked up once, when the repository is built, from the database returned for the
     * application.
     */
    private val joinNumberToGroupDao : JoinNumberToGroupDao = AppDatabase.getDatabase(application).joinNumberToGroupDap()

    /**
     * Returns the list of ids that the DAO insert gives back for the given entries.
     */
    fun insertNumberToGroup(joinNumberToGroupList : MutableList<JoinNumberToGroup>): List<Long> {
        return joinNumberToGroupDao.insertJoinNumber(joinNumberToGroupList)
    }

    fun findNumberToGroup( numberId : Long,  groupId : Long) : JoinNumberToGroup? {
        return joinNumberToGroupDao.findJoinNumber(numberId,groupId)
    }

    fun findEntityByNumberId( numberId : Long)  : JoinNumberToGroup? {
        return joinNumberToGroupDao.findEntityByNumberId(numberId)
    }

    fun deleteNumberToGroup(joinNumberToGroup : JoinNumberToGroup){
        joinNumberToGroupDao.deleteJoinNumberToGroup(joinNumberToGroup)
    }

    fun batchDeleteNumberToGroup(joinNumberToGroupList : MutableList<JoinNumberToGroup>){
        joinNumberToGroupDao.batchDeleteJoinNumberToGroup(joinNumberToGroupList)
    }

    suspend fun deleteAll(){
        joinNumberToGroupDao.deleteAll()
    }
}
