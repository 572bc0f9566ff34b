/*
 * DAO for rule packages; the nested Impl binds EntityDAO to RulePackage and adds nothing of its
 * own.
 */
package com.lantavio.common.rules.dao;

import com.lantavio.common.dao.EntityDAO;
import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.rules.entity.RulePackage;

public interface IRulePackageDAO extends IEntityDAO<RulePackage> {

	class Impl extends EntityDAO<RulePackage> implements IRulePackageDAO {
	}
}
