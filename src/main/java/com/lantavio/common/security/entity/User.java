/*
 * Persistent user stored in table T_USER. It is linked to a company by a plain number and to an
 * organization and its roles by associations.
 */
package com.lantavio.common.security.entity;

import java.util.Set;

import javax.persistence.*;

import lombok.*;

@Entity
@Table(name = "T_USER")
@Getter
@Setter
public class User {

	@Id
	@GeneratedValue
	private Long userId;
	private String loginName;
	private String password;
	private String firstName;
	private String lastName;
	private Boolean userState;
	private Long companyNo;

	/** 外包客户先于其用户删除：无外键，延迟加载 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Organization orgnization;

	@ManyToMany(fetch = FetchType.EAGER)
	private Set<Role> roles;

	/**
	 * Joins the two names with a space; a missing part prints as null, so a first name of X with
	 * no last name gives "X null".
	 */
	public String getFullName() {
		return firstName + " " + lastName;
	}
}
