/*
 * One assignment in a rule's then-block; ProcreationDrlFiles writes propertyName = givenValue and
 * adds L when dataType is Long.
 */
package com.lantavio.common.rules.entity;

import javax.persistence.*;

import lombok.*;

@Entity
@Getter
@Setter
public class RuleAction {

	@Id
	@GeneratedValue
	private Long actionNo;
	private String andOr;
	private String propertyName;
	private String givenValue;
	private String givenName;
	private String dataType;
	private Integer sequence;

	@ManyToOne
	private Rule rule;
}
