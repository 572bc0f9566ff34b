/*
 * Contract for resolving the company that a login name belongs to.
 */
package com.lantavio.common.security.service;

import com.lantavio.common.security.dto.OrganizationDTO;

public interface IUserInfoService {

	/** 查询用户所在公司 */
	public OrganizationDTO findCompanyNoByLoginName(String loginName);
}
