/*
 * Contract for sending one email described by an EmailDTO.
 */
package com.lantavio.common.tools.service;

import com.lantavio.common.tools.dto.EmailDTO;

public interface IEmailService {

	/** 发送邮件 */
	public void sendMail(EmailDTO dto);
}
