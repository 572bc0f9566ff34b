/*
 * Persistent role with a code, name and state; its resources load eagerly with it through a join
 * table.
 */
package com.lantavio.common.security.entity;

import java.util.Set;

import javax.persistence.*;

import lombok.*;

@Entity
@Getter
@Setter
public class Role {

	@Id
	@GeneratedValue
	private Long roleId;
	private String roleCode;
	private String roleName;
	private String remark;
	private Byte dataFlag;
	private Boolean roleState;

	@ManyToMany(fetch = FetchType.EAGER)
	private Set<Resource> resources;
}
