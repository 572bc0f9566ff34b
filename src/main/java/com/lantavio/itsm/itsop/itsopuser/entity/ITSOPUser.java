/*
 * Outsourced customer: an Organization subclass that adds assigned technicians, a stored comma
 * list of their logins, and a dictionary type.
 */
package com.lantavio.itsm.itsop.itsopuser.entity;

import com.lantavio.common.config.dictionary.entity.DataDictionaryItems;
import com.lantavio.common.security.entity.Organization;
import com.lantavio.common.security.entity.User;

import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.*;

import lombok.*;

@Entity
@Getter
@Setter
public class ITSOPUser extends Organization {

	@ManyToMany
	private List<User> technicians;

	private String technicianNames;

	@ManyToOne
	private DataDictionaryItems type;

	/**
	 * Joins logins in list order, so tech1 and tech2 give tech1,tech2; an empty list gives "" and
	 * a null list gives null.
	 */
	public String generateTcNames() {
		return technicians == null ? null
				: technicians.stream().map(User::getLoginName).collect(Collectors.joining(","));
	}
}
