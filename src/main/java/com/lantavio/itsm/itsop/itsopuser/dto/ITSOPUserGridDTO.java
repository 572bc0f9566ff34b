/*
 * One grid row for a customer: organization fields, the technicians' logins and full names, and
 * the type's number and name.
 */
package com.lantavio.itsm.itsop.itsopuser.dto;

import com.lantavio.common.security.dto.OrganizationDTO;

import lombok.*;

@Getter
@Setter
public class ITSOPUserGridDTO extends OrganizationDTO {

	private String[] technicianNames;
	private String[] technicianNameFullName;
	private Long typeNo;
	private String typeName;
}
