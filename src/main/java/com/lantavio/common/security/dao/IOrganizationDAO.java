/*
 * DAO for Organization entities; the nested Impl gets every generic operation from EntityDAO.
 */
package com.lantavio.common.security.dao;

import com.lantavio.common.dao.EntityDAO;
import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.security.entity.Organization;

public interface IOrganizationDAO extends IEntityDAO<Organization> {

	class Impl extends EntityDAO<Organization> implements IOrganizationDAO {
	}
}
