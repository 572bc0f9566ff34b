/*
 * Persistent resource identified only by a number the caller assigns.
 */
package com.lantavio.common.security.entity;

import javax.persistence.*;

import lombok.*;

@Entity
@Getter
@Setter
public class Resource {

	@Id
	private Long resNo;
}
