/*
 * Declares the Room operations on the ReceiveShareDataBean table for MsgSingleDataBean objects: a
 * batch insert, deletion of given beans, and selection of every row whose mobile column equals the
 * argument.
 */
package com.smarthome.com.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.smarthome.com.db.entity.MsgSingleDataBean;

import java.util.List;

@Dao
public interface ReceiveShareDataDao {

    // 向ReceiveShareData表中插入数据
    @Insert()
    void insertAll(List<MsgSingleDataBean> dataBean);

    // 从ReceiveShareData表中删除数据
    @Delete()
    void delete(MsgSingleDataBean... dataBean);

    // 根据用户号查询本地数据
    @Query("select * from ReceiveShareDataBean where mobile= :mobile ")
    public List<MsgSingleDataBean> queryByPhone(String mobile);
}
