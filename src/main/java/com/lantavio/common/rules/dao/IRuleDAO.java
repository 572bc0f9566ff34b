/*
 * DAO for Rule entities; the nested Impl inherits every operation from EntityDAO.
 */
package com.lantavio.common.rules.dao;

import com.lantavio.common.dao.EntityDAO;
import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.rules.entity.Rule;

public interface IRuleDAO extends IEntityDAO<Rule> {

	class Impl extends EntityDAO<Rule> implements IRuleDAO {
	}
}
