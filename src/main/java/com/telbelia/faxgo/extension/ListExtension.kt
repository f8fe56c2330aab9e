package com.telbelia.faxgo.extension

import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact

/**
 * 求两个List中不同的数据
 */
fun List<FaxesWithDeviceAndContact>.getDifferent(list:List<FaxesWithDeviceAndContact>): List<FaxesWithDeviceAndContact> {
    val temp = ArrayList<FaxesWithDeviceAndContact>()
    var list1 = this
    var list2 = list
    // Result holds entries of the longer list whose id is absent from the shorter one.
    if(list1.size < list2.size){
        list1 = list
        list2 = this
    }
    val diffMap = HashMap<Any, FaxesWithDeviceAndContact>()
    for(s in list2){
        diffMap.put(s.id, s)
    }
    // An empty shorter list returns the longer list itself.
    if(list2.isEmpty()){
        return list1
    }
    for(s in list1){
        if(!diffMap.containsKey(s.id)){
            temp.add(s)
        }
    }
    return  temp
}
