/*
 * DAO for Resource entities, implemented by the nested Impl over EntityDAO without additions.
 */
package com.lantavio.common.security.dao;

import com.lantavio.common.dao.EntityDAO;
import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.security.entity.Resource;

public interface IResourceDAO extends IEntityDAO<Resource> {

	class Impl extends EntityDAO<Resource> implements IResourceDAO {
	}
}
