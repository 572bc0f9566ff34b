/*
 * Declares no members; EmailTemplatesDTO carries an instance of it.
 */
package com.lantavio.common.noticeRule.dto;

public class TemplateVariableDTO {
}
