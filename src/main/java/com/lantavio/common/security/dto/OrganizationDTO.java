/*
 * Flat copy of Organization's fields, filled by BaseDTO's property copy, which pairs fields by
 * identical names.
 */
package com.lantavio.common.security.dto;

import com.lantavio.common.dto.BaseDTO;

import lombok.*;

@Getter
@Setter
public class OrganizationDTO extends BaseDTO {

	private Long orgNo;
	private String orgName;
	private String email;
	private String officePhone;
	private String address;
	private String orgType;
}
