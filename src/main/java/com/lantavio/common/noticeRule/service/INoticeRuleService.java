/*
 * Contract for rendering an email's subject and body from templates named in the same
 * EmailTemplatesDTO.
 */
package com.lantavio.common.noticeRule.service;

import com.lantavio.common.noticeRule.dto.EmailTemplatesDTO;

public interface INoticeRuleService {

	/** 生成邮件标题 */
	public String generationEmailTitle(EmailTemplatesDTO dto);

	/** 生成邮件内容 */
	public String generationEmailContent(EmailTemplatesDTO dto);
}
