/*
 * One comparison inside a pattern; ProcreationDrlFiles emits propertyName and then the formatted
 * value, and andOr picks the operator before the next constraint.
 */
package com.lantavio.common.rules.entity;

import javax.persistence.*;

import lombok.*;

@Entity
@Getter
@Setter
public class RuleConstraint {

	@Id
	@GeneratedValue
	private Long constraintNo;
	private String andOr;
	private String propertyName;
	private String propertyValue;
	private String propertyValueName;
	private Boolean propertyType;
	private String dataType;
}
