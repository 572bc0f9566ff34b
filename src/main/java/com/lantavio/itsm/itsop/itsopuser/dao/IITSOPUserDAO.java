/*
 * Declares the data-access contract for outsourced-customer records, adding a paged query on top
 * of the generic entity operations.
 */
package com.lantavio.itsm.itsop.itsopuser.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.itsm.itsop.itsopuser.dto.ITSOPUserQueryDTO;
import com.lantavio.itsm.itsop.itsopuser.entity.ITSOPUser;

public interface IITSOPUserDAO extends IEntityDAO<ITSOPUser> {

	/**
	 * 查询外包客户分页 (管理员调用)
	 * 
	 * @param qdto
	 * @return
	 */
	public PageDTO findITSOPUserPager(ITSOPUserQueryDTO qdto);
}
