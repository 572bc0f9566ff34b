/*
 * Holds the title and body template names for NoticeRuleService; the whole object is also the
 * templates' data model.
 */
package com.lantavio.common.noticeRule.dto;

import lombok.*;

@Getter
@Setter
public class EmailTemplatesDTO {

	private String tempDir;
	private String emailTitleTemp;
	private String userName;
	private String password;
	private TemplateVariableDTO templateVariableDTO;
}
