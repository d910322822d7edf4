package com.didi.sdk.business.core.locationreport.db;

import java.util.List;

/**
 * 上报地信息表操作
 */
public interface LocationDao {

    /**
     * Interface constant, implicitly public static final. The value -1 is the same for every
     * implementation.
     */
    long INVALID_ID = -1;

    /**
     * 插入一个上报数据
     * @param reportRecord 上报记录
     * @return 插入记录的id
     */
    long insert(LocationReport reportRecord);

    /**
     * 批量插入数据
     * @param reports 多个数据
     */
    long[] insertAll(List<LocationReport> reports);

    /**
     * 根据id删除一个记录
     * @param id 删除的记录Id
     * @return 删除的条数
     */
    int deleteById(long id);

    /**
     * 根据来源及起始记录查询记录
     * @param recordId 查询起始记录
     * @param sourceTag 查询标签
     */
    List<LocationReport> queryByTagSince(String sourceTag, long recordId);

    /**
     * 根据tag查询一条记录
     * @param sourceTag 上报记录来源标记
     */
    LocationReport queryByTag(String sourceTag);

    /**
     * 获取数据库内的记录条数
     */
    int count();
}
