/*
 * A rule's when-pattern, made of a binding variable, a fact type, and constraints that are saved
 * and deleted with it.
 */
package com.lantavio.common.rules.entity;

import java.util.List;

import javax.persistence.*;

import lombok.*;

@Entity
@Getter
@Setter
public class RulePattern {

	@Id
	@GeneratedValue
	private Long patternNo;
	private String patternType;
	private String patternBinding;

	@OneToMany(cascade = CascadeType.ALL)
	private List<RuleConstraint> constraints;
}
