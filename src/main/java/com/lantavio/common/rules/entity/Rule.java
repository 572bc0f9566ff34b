/*
 * Persistent rule definition that ProcreationDrlFiles turns into DRL text: name, salience,
 * dialect, package, one condition pattern and a list of actions.
 */
package com.lantavio.common.rules.entity;

import java.util.List;

import javax.persistence.*;

import lombok.*;

@Entity
@Getter
@Setter
public class Rule {

	@Id
	@GeneratedValue
	private Long ruleNo;
	private String ruleName;
	private String remark;
	private String description;
	private String dialect;
	private Long salience;

	@ManyToOne
	private RulePackage rulePackage;

	@OneToOne(cascade = CascadeType.ALL)
	private RulePattern condition;

	/**
	 * RuleAction.rule owns the foreign key, and saving or deleting a rule cascades to its actions.
	 */
	@OneToMany(mappedBy = "rule", cascade = CascadeType.ALL)
	private List<RuleAction> actions;
}
