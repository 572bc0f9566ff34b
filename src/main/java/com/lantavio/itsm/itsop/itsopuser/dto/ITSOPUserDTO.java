/*
 * Input for creating or updating a customer: organization fields plus technician login names and a
 * type number.
 */
package com.lantavio.itsm.itsop.itsopuser.dto;

import com.lantavio.common.security.dto.OrganizationDTO;

import java.util.List;

import lombok.*;

@Getter
@Setter
public class ITSOPUserDTO extends OrganizationDTO {

	private List<String> technicianNames;
	private Long typeNo;
}
