/*
 * Builds one database session that owns a data access object for guest messages and one for
 * care-user records, each working from its own copy of the shared config. The constructor must run
 * first; clear then empties both identity caches, and the getters return the same two objects
 * every time.
 */
package com.dalnenia.capacity_care_user.domain.repository.dao;

import com.dalnenia.capacity_care_user.domain.entity.GuestMessage;
import com.dalnenia.capacity_care_user.domain.entity.my_doctor.CareUserBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 会话，持有各实体类的操作类
 */
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig guestMessageDaoConfig;
    private final DaoConfig careUserBeanDaoConfig;

    private final GuestMessageDao guestMessageDao;
    private final CareUserBeanDao careUserBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
             DaoConfig> daoConfigMap) {
        super(db);

        // The map must hold a config for both DAO classes or this line throws; cloning keeps this
        // session's identity cache apart from other sessions built from the same map.
        guestMessageDaoConfig = daoConfigMap.get(GuestMessageDao.class).clone();
        guestMessageDaoConfig.initIdentityScope(type);

        careUserBeanDaoConfig = daoConfigMap.get(CareUserBeanDao.class).clone();
        careUserBeanDaoConfig.initIdentityScope(type);

        //一个实体类的操作类
        guestMessageDao = new GuestMessageDao(guestMessageDaoConfig, this);
        careUserBeanDao = new CareUserBeanDao(careUserBeanDaoConfig, this);

        // Registration lets the base session route generic entity calls by class to the matching
        // DAO.
        registerDao(GuestMessage.class, guestMessageDao);
        registerDao(CareUserBean.class, careUserBeanDao);
    }

    public void clear() {
        guestMessageDaoConfig.clearIdentityScope();
        careUserBeanDaoConfig.clearIdentityScope();
    }

    public GuestMessageDao getGuestMessageDao() {
        return guestMessageDao;
    }

    public CareUserBeanDao getCareUserBeanDao() {
        return careUserBeanDao;
    }
}
