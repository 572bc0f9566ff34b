/*
 * Resolves a user's company: it finds the user by login name, loads the organization named by the
 * user's companyNo, and copies that organization into a DTO.
 */
package com.lantavio.common.security.service;

import com.lantavio.common.security.dao.IOrganizationDAO;
import com.lantavio.common.security.dao.IUserDAO;
import com.lantavio.common.security.dto.OrganizationDTO;
import com.lantavio.common.security.entity.Organization;
import com.lantavio.common.security.entity.User;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserInfoService implements IUserInfoService {

	@Autowired
	private IUserDAO userDAO;

	@Autowired
	private IOrganizationDAO organizationDAO;

	public OrganizationDTO findCompanyNoByLoginName(String loginName) {
		// Hibernate's uniqueResult throws if more than one user has this login name and returns
		// null if none does.
		User user = userDAO.findUniqueBy("loginName", loginName);
		// A null user, a null companyNo and an unknown organization id all lead to a null result
		// rather than an exception.
		Organization org = user == null || user.getCompanyNo() == null ? null
				: organizationDAO.findById(user.getCompanyNo());
		if (org == null) {
			return null;
		}
		OrganizationDTO dto = new OrganizationDTO();
		OrganizationDTO.entity2dto(org, dto);
		return dto;
	}
}
