/*
 * Static helpers that copy bean properties with matching names and compatible types between a DTO
 * and an entity, in either direction.
 */
package com.lantavio.common.dto;

import org.springframework.beans.BeanUtils;

public class BaseDTO {

	public static void dto2entity(Object dto, Object entity) {
		BeanUtils.copyProperties(dto, entity);
	}

	public static void entity2dto(Object entity, Object dto) {
		BeanUtils.copyProperties(entity, dto);
	}
}
