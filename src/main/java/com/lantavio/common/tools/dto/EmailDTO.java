/*
 * Plain-text email to send: recipients, subject and body.
 */
package com.lantavio.common.tools.dto;

import java.util.List;

import lombok.*;

@Getter
@Setter
public class EmailDTO {

	private List<String> to;
	private String subject;
	private String content;
}
