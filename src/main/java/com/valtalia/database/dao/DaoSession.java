/*
 * One greenDAO session over the six DAOs. The constructor takes each DAO's config from the
 * master's shared map and clones it, then sets the requested identity scope on the copy, so
 * sessions do not share scopes. It then builds each DAO on its own config and this session.
 * Finally it registers each DAO under its entity class, so AbstractDaoSession's generic entity
 * calls can find the DAO by the entity's class. The getters return the same DAO instances for the
 * life of the session.
 */
package com.valtalia.database.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig tabListBeanDaoConfig;
    private final DaoConfig voaInfoBeanDaoConfig;
    private final DaoConfig voaInfoListBeanDaoConfig;
    private final DaoConfig voaInfoNormalDaoConfig;
    private final DaoConfig voaUserInfoDaoConfig;
    private final DaoConfig voaWordInfoDaoConfig;

    private final TabListBeanDao tabListBeanDao;
    private final VoaInfoBeanDao voaInfoBeanDao;
    private final VoaInfoListBeanDao voaInfoListBeanDao;
    private final VoaInfoNormalDao voaInfoNormalDao;
    private final VoaUserInfoDao voaUserInfoDao;
    private final VoaWordInfoDao voaWordInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map belongs to the DaoMaster and serves every session it creates, so the scope is
        // set on a clone. A DAO class missing from the map makes get return null, and clone then
        // throws NullPointerException.
        tabListBeanDaoConfig = daoConfigMap.get(TabListBeanDao.class).clone();
        tabListBeanDaoConfig.initIdentityScope(type);

        voaInfoBeanDaoConfig = daoConfigMap.get(VoaInfoBeanDao.class).clone();
        voaInfoBeanDaoConfig.initIdentityScope(type);

        voaInfoListBeanDaoConfig = daoConfigMap.get(VoaInfoListBeanDao.class).clone();
        voaInfoListBeanDaoConfig.initIdentityScope(type);

        voaInfoNormalDaoConfig = daoConfigMap.get(VoaInfoNormalDao.class).clone();
        voaInfoNormalDaoConfig.initIdentityScope(type);

        voaUserInfoDaoConfig = daoConfigMap.get(VoaUserInfoDao.class).clone();
        voaUserInfoDaoConfig.initIdentityScope(type);

        voaWordInfoDaoConfig = daoConfigMap.get(VoaWordInfoDao.class).clone();
        voaWordInfoDaoConfig.initIdentityScope(type);

        // Each DAO needs its config and this session already prepared, which is why DAOs are built
        // only after all six configs exist.
        tabListBeanDao = new TabListBeanDao(tabListBeanDaoConfig, this);
        voaInfoBeanDao = new VoaInfoBeanDao(voaInfoBeanDaoConfig, this);
        voaInfoListBeanDao = new VoaInfoListBeanDao(voaInfoListBeanDaoConfig, this);
        voaInfoNormalDao = new VoaInfoNormalDao(voaInfoNormalDaoConfig, this);
        voaUserInfoDao = new VoaUserInfoDao(voaUserInfoDaoConfig, this);
        voaWordInfoDao = new VoaWordInfoDao(voaWordInfoDaoConfig, this);

        // Maps the entity class to its DAO. An entity class left out here cannot be handled
        // through the session's generic methods.
        registerDao(TabListBean.class, tabListBeanDao);
        registerDao(VoaInfoBean.class, voaInfoBeanDao);
        registerDao(VoaInfoListBean.class, voaInfoListBeanDao);
        registerDao(VoaInfoNormal.class, voaInfoNormalDao);
        registerDao(VoaUserInfo.class, voaUserInfoDao);
        registerDao(VoaWordInfo.class, voaWordInfoDao);
    }

    public TabListBeanDao getTabListBeanDao() {
        return tabListBeanDao;
    }

    public VoaInfoBeanDao getVoaInfoBeanDao() {
        return voaInfoBeanDao;
    }

    public VoaInfoListBeanDao getVoaInfoListBeanDao() {
        return voaInfoListBeanDao;
    }

    public VoaInfoNormalDao getVoaInfoNormalDao() {
        return voaInfoNormalDao;
    }

    public VoaUserInfoDao getVoaUserInfoDao() {
        return voaUserInfoDao;
    }

    public VoaWordInfoDao getVoaWordInfoDao() {
        return voaWordInfoDao;
    }

}
