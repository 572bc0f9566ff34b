/*
 * DAO for Role entities; the nested Impl inherits everything from EntityDAO.
 */
package com.lantavio.common.security.dao;

import com.lantavio.common.dao.EntityDAO;
import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.security.entity.Role;

public interface IRoleDAO extends IEntityDAO<Role> {

	class Impl extends EntityDAO<Role> implements IRoleDAO {
	}
}
