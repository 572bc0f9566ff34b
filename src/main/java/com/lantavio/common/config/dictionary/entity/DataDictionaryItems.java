/*
 * Persistent dictionary entry with a generated numeric code and a display name.
 */
package com.lantavio.common.config.dictionary.entity;

import javax.persistence.*;

import lombok.*;

@Entity
@Getter
@Setter
public class DataDictionaryItems {

	@Id
	@GeneratedValue
	private Long dcode;
	private String dname;
}
