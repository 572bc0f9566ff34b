/*
 * User DAO contract: the generic operations plus a bulk lookup by login names.
 */
package com.lantavio.common.security.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.security.entity.User;

import java.util.List;

public interface IUserDAO extends IEntityDAO<User> {

	/** 按登录名查询用户 */
	public List<User> findByUserNames(String[] loginNames);
}
