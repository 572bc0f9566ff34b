/*
 * Service contract for outsourced-customer records: paged listings for administrators and for
 * outsourcer managers, create, update and delete by one or many ids, and lookup of the customer
 * numbers a login name manages.
 */
package com.lantavio.itsm.itsop.itsopuser.service;

import com.lantavio.common.dto.PageDTO;
import com.lantavio.itsm.itsop.itsopuser.dto.ITSOPUserDTO;
import com.lantavio.itsm.itsop.itsopuser.dto.ITSOPUserQueryDTO;

public interface IITSOPUserService {

	/**
	 * 查询外包客户分页 (管理员调用)
	 * 
	 * @param qdto
	 * @return
	 */
	public PageDTO findITSOPUserPager(ITSOPUserQueryDTO qdto);

	/**
	 * 外包客户新增
	 * 
	 * @param dto
	 */
	public void addITSOPUser(ITSOPUserDTO dto);

	/**
	 * 外包客户修改
	 * 
	 * @param dto
	 */
	public void updateITSOPUser(ITSOPUserDTO dto);

	/**
	 * 外包客户删除
	 * 
	 * @param ids
	 */
	public void deleteITSOPUser(Long[] ids);

	/**
	 * Single-id form of the array deletion above.
	 */
	public void deleteITSOPUser(Long id);

	/**
	 * 查询我所管理的所有外包客户
	 * 
	 * @param loginName
	 * @return
	 */
	public Long[] findMyAllCustomer(String loginName);

	/**
	 * 查询外包客户分页 (外包商管理人员调用)
	 * 
	 * @param qdto
	 * @return
	 */
	public PageDTO findMySupportITSOPUserPager(ITSOPUserQueryDTO qdto);

}
