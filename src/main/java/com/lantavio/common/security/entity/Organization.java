/*
 * Persistent organization; JOINED inheritance stores subclass columns, such as ITSOPUser's, in a
 * separate table that shares this id.
 */
package com.lantavio.common.security.entity;

import javax.persistence.*;

import lombok.*;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Getter
@Setter
public class Organization {

	@Id
	@GeneratedValue
	private Long orgNo;
	private String orgName;
	private String email;
	private String officePhone;
	private String address;
	private String orgType;
}
