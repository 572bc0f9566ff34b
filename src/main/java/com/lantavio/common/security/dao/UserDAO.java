/*
 * User DAO over EntityDAO; the login names are passed as a list, so the inherited query matches
 * them with in.
 */
package com.lantavio.common.security.dao;

import com.lantavio.common.dao.EntityDAO;
import com.lantavio.common.security.entity.User;

import java.util.List;

public class UserDAO extends EntityDAO<User> implements IUserDAO {

	public List<User> findByUserNames(String[] loginNames) {
		return findBy("loginName", List.of(loginNames));
	}
}
