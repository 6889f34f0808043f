/*
 * Declares the Room operations on the SceneDataBean table: inserting a list of scene beans,
 * deleting given beans, and selecting every row whose mobile column equals the argument.
 */
package com.smarthome.com.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.smarthome.com.db.entity.SceneDataBean;

import java.util.List;

@Dao
public interface SceneDataDao {

    // 向SceneData表中插入联动实体
    @Insert()
    void insert(List<SceneDataBean> dataBean);

    // 从SceneData表中删除联动实体
    @Delete()
    void delete(SceneDataBean... dataBean);

    // 根据用户名查询，得到用户的所有联动信息
    @Query("select * from SceneDataBean where mobile= :mobile ")
    public List<SceneDataBean> queryByMobile(String mobile);
}
