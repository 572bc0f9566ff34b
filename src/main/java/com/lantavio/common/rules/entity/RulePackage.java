/*
 * Named rule package whose id the caller assigns; it is not generated.
 */
package com.lantavio.common.rules.entity;

import javax.persistence.*;

import lombok.*;

@Entity
@Getter
@Setter
public class RulePackage {

	@Id
	private Long packageNo;
	private String packageName;
}
